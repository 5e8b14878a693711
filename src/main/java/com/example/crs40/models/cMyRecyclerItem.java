/*
 * Row model for a recycler list: a name, a header flag, optional icon and background resource
 * values, six numeric and five string identifier slots, and a series of values with matching
 * labels. The constructor sets only the name and header flag and creates empty series lists. The
 * remaining fields start at Java defaults until a setter runs.
 */
package com.example.crs40.models;

import java.util.ArrayList;

public class cMyRecyclerItem {

    private String cName;
    /**
     * Boxed flag, so it can hold null if the constructor is given null, and unboxing it into a
     * plain boolean would then throw.
     */
    private Boolean lIsHeader;
    /**
     * Icons and background default to 0; callers can treat 0 as "not set".
     */
    private int nRight_Icon=0;
    private int nLeft_Icon=0;
    private int nBackGroundColor=0;
    /**
     * Numeric identifiers default to 0 and the string ones below default to null until their
     * setters run.
     */
    private int nID1,nID2,nID3,nID4,nID5,nID6;
    private String cID1,cLevel1,cLevel2,cLevel3,cLevel4;


    /**
     * Parallel lists: index i of aValues pairs with index i of aXNames, so both must stay the same
     * length.
     */
    public ArrayList<Integer> aValues;
    public ArrayList<String> aXNames;


    public cMyRecyclerItem(String cName,Boolean lIsHeader){
        this.cName = cName;
        this.lIsHeader = lIsHeader;
        this.aValues=new ArrayList<>();
        this.aXNames=new ArrayList<>();
    }

    /**
     * Appends to both lists together, which keeps them aligned; adding to only one public list
     * directly would break the pairing.
     */
    public void AddValue(int nValue,String cXName){
        this.aValues.add(nValue);
        this.aXNames.add(cXName);
    }


    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public Boolean getlIsHeader() {
        return lIsHeader;
    }

    public void setnRight_Icon(int nRight_Icon) {
        this.nRight_Icon = nRight_Icon;
    }

    public int getnRight_Icon() {
        return this.nRight_Icon;
    }

    public int getnLeft_Icon() {
        return this.nLeft_Icon;
    }

    public int getnBackGroundColor() {
        return this.nBackGroundColor;
    }

    public void setnBackGroundColor(int nBackGroundColor) {
        this.nBackGroundColor=nBackGroundColor;
    }

    public void setnLeft_Icon(int nLeft_Icon) {
        this.nLeft_Icon = nLeft_Icon;
    }

    public int getnID1() {
        return nID1;
    }

    public void setnID1(int nID1) {
        this.nID1 = nID1;
    }

    public int getnID2() {
        return nID2;
    }

    public void setnID2(int nID2) {
        this.nID2 = nID2;
    }

    public int getnID3() {
        return nID3;
    }

    public void setnID3(int nID3) {
        this.nID3 = nID3;
    }

    public int getnID4() {
        return nID4;
    }

    public void setnID4(int nID4) {
        this.nID4 = nID4;
    }

    public int getnID5() {
        return nID5;
    }

    public void setnID5(int nID5) {
        this.nID5 = nID5;
    }

    public int getnID6() {
        return nID6;
    }

    public void setnID6(int nID6) {
        this.nID6 = nID6;
    }

    public String getcID1() {
        return cID1;
    }

    public void setcID1(String cID1) {
        this.cID1 = cID1;
    }

    public String getcLevel1() {
        return cLevel1;
    }

    public void setcLevel1(String cLevel1) {
        this.cLevel1 = cLevel1;
    }

    public String getcLevel2() {
        return cLevel2;
    }

    public void setcLevel2(String cLevel2) {
        this.cLevel2 = cLevel2;
    }

    public String getcLevel3() {
        return cLevel3;
    }

    public void setcLevel3(String cLevel3) {
        this.cLevel3 = cLevel3;
    }

    public String getcLevel4() {
        return cLevel4;
    }

    public void setcLevel4(String cLevel4) {
        this.cLevel4 = cLevel4;
    }
}
