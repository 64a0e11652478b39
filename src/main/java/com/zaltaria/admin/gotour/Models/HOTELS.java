/*
 * Mutable holder for one listing: six text fields and a price, each read and written only through
 * its own getter and setter, with nothing checked or converted in between.
 */
package com.zaltaria.admin.gotour.Models;

/** One row of a CareService list: a hotel, a hospital or a place. */
public class HOTELS {

    /**
     * Star and id are text, so whatever string the caller sets is held as it is; all of them start
     * null.
     */
    private String name, address, contact, geoLocation, star, id;
    /**
     * The price is a boxed Integer, not an int, so a price never set reads back as null rather
     * than 0.
     */
    private Integer price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
