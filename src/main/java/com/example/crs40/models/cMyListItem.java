/*
 * Plain list entry holding a display name and a flag that marks it as a header row; the
 * constructor sets both and the setters can change them later.
 */
package com.example.crs40.models;

public class cMyListItem {

    private String cName;
    private boolean lIsHeader=false;

    public cMyListItem(String cName,boolean lIsHeader){
        this.cName=cName;
        this.lIsHeader=lIsHeader;
    }


    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public boolean lIsHeader() {
        return lIsHeader;
    }

    public void setlIsHeader(boolean lIsHeader) {
        this.lIsHeader = lIsHeader;
    }

}
