/*
 * Serializable cart address holding an id, a path string and a contact string, read and changed
 * through plain getters and setters.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.data.interfc.Submitable;

import java.io.Serializable;

public class CartAddress implements Submitable, Serializable {

    public long id = 0;
    public String path = "";
    public String contact = "";

    /**
     * The no-argument constructor leaves id at 0 and both strings empty.
     */
    public CartAddress() {

    }

    public CartAddress(long id, String path, String contact) {
        this.id = id;
        this.path = path;
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns null instead of an encoded form, so this type offers no submit string through
     * Submitable.
     */
    @Override
    public String getSubmitString() {
        return null;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
