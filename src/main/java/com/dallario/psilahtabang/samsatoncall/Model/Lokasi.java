/*
 * Location record with id, name, address and coordinates, all kept as strings. It has no
 * @SerializedName, so Gson fills it by matching JSON keys to the field names, and renaming a field
 * such as lat_location stops that value from being read. Callers must parse the coordinates
 * themselves.
 */
package com.dallario.psilahtabang.samsatoncall.Model;

public class Lokasi {
    private  String id_location,nm_location,addr_location,lat_location,long_location;

    public String getIdLocation(){
        return id_location;
    }
    public void setIdLocation(String hasil){
        this.id_location = hasil;
    }

    public String getLocation(){
        return nm_location;
    }
    public void setLocation(String hasil){
        this.nm_location = hasil;
    }

    public String getAddr(){
        return addr_location;
    }
    public void setAddr(String hasil){
        this.addr_location = hasil;
    }

    public String getLatLoc(){
        return lat_location;
    }
    public void setLatLoc(String hasil){
        this.lat_location = hasil;
    }

    public String getLongLoc(){
        return long_location;
    }
    public void setLongLoc(String hasil){
        this.long_location = hasil;
    }
}
