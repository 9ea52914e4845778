package com.renteto.parents.api.dao;

/**
 * Entity mapped to table "MERCHANT_CITY".
 * City where merchants run courses; fields are read directly by the city screens.
 */
public class MerchantCity {

    public String id;
    public String name;
    public String domain;
    public String letter;

    public MerchantCity() {
    }

    public MerchantCity(String id, String name, String domain, String letter) {
        this.id = id;
        this.name = name;
        this.domain = domain;
        this.letter = letter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
