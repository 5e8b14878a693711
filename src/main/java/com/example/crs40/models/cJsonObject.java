/*
 * Pairs a string ID, fixed at construction, with a public list of JSON objects that callers assign
 * themselves.
 */
package com.example.crs40.models;

import java.util.ArrayList;

import org.json.JSONObject;

public class cJsonObject {
    public ArrayList<JSONObject> aJson;
    public String cID=null;
    public cJsonObject(String cID){
        this.cID=cID;
    }
}
