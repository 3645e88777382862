package com.dralero.goddess.model;

import java.io.Serializable;
import java.util.HashMap;

/** Carries a map of request parameters through an Intent's extras. */
public class SerializableHashMap implements Serializable {
    private HashMap<String, String> hashMap;

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }
}
