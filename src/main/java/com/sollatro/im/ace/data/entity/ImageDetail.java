/*
 * Holds an image's width and height and keeps its Uri across Java serialization through custom
 * writeObject and readObject hooks.
 */
package com.sollatro.im.ace.data.entity;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageDetail implements Serializable {
    /**
     * Uri is not Serializable, so it is written and read back as its string.
     */
    public transient Uri uri;
    public int width = 0;
    public int height = 0;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The string is written after the default fields, so readObject must read in that same
        // order.
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriStr = (String) in.readObject();
        // A null saved on write comes back as a null uri, not as a parsed empty Uri.
        uri = uriStr == null ? null : Uri.parse(uriStr);
    }
}
