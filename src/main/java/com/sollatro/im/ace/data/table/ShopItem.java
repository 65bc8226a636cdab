/*
 * Holds one shop item that Gson reads from JSON and ORMLite stores in the shopitem table, and
 * every stored field has a @SerializedName key equal to its column name. Most getters and setters
 * only read and write their field. The photos and photodes columns hold JSON array text.
 * getPhotoList and getPhotodesList parse that text lazily into lists of the inner PhotoEntity type
 * and cache them in two fields that are not stored. getCover reads the first parsed photo.
 * getPrice and getPriceOldStr choose between price and promoprice and round to two decimals.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "shopitem")
public class ShopItem extends Base implements Serializable {

    /**
     * Primary key of the shopitem table, so the id read from JSON is also the row key.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0;

    @SerializedName("cataprimaryid")
    @DatabaseField
    public int cataprimaryid = 0;

    @SerializedName("cataprimary")
    @DatabaseField
    public String cataprimary = "";

    @SerializedName("catasecondid")
    @DatabaseField
    public int catasecondid = 0;

    @SerializedName("catasecond")
    @DatabaseField
    public String catasecond = "";

    @SerializedName("catathirdid")
    @DatabaseField
    public int catathirdid = 0;

    @SerializedName("catathird")
    @DatabaseField
    public String catathird = "";

    @SerializedName("selltype")
    @DatabaseField
    public int selltype = 0;

    @SerializedName("title")
    @DatabaseField
    public String title = "";

    @SerializedName("price")
    @DatabaseField
    public float price = 0;

    @SerializedName("promoprice")
    @DatabaseField
    public float promoprice = 0;

    @SerializedName("delivery")
    @DatabaseField
    public float delivery = 0;

    @SerializedName("instack")
    @DatabaseField
    public int instack = 0;

    @SerializedName("buylimit")
    @DatabaseField
    public int buylimit = 0;

    @SerializedName("brandurl")
    @DatabaseField
    public String brandurl = "";

    @SerializedName("brandid")
    @DatabaseField
    public long brandid = 0;

    /**
     * Text that getPhotoList parses into PhotoEntity objects; photodes below is read the same way
     * by getPhotodesList.
     */
    @SerializedName("photos")
    @DatabaseField
    public String photos = "";

    @SerializedName("photodes")
    @DatabaseField
    public String photodes = "";

    @SerializedName("description")
    @DatabaseField
    public String description = "";

    @SerializedName("views")
    @DatabaseField
    public int views = 0;

    @SerializedName("sells")
    @DatabaseField
    public int sells = 0;

    @SerializedName("comments")
    @DatabaseField
    public int comments = 0;

    @SerializedName("reviews")
    @DatabaseField
    public int reviews = 0;

    @SerializedName("commentaskid")
    @DatabaseField
    public long commentaskid = 0;

    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;

    @SerializedName("created")
    @DatabaseField
    public String created = "";

    /**
     * New ShopItem objects start with status 1, unlike the other int fields, which start at 0.
     */
    @SerializedName("status")
    @DatabaseField
    public int status = 1;

    public List<PhotoEntity> photolist = new ArrayList<PhotoEntity>();

    /**
     * The same kind of cache for photodes, filled by getPhotodesList.
     */
    public List<PhotoEntity> photodeslist = new ArrayList<PhotoEntity>();

    public long getBrandid() {
        return brandid;
    }

    public String getBrandurl() {
        return brandurl;
    }

    public int getBuylimit() {
        return buylimit;
    }

    public String getCataprimary() {
        return cataprimary;
    }

    public int getCataprimaryid() {
        return cataprimaryid;
    }

    public String getCatasecond() {
        return catasecond;
    }

    public int getCatasecondid() {
        return catasecondid;
    }

    public String getCatathird() {
        return catathird;
    }

    public int getCatathirdid() {
        return catathirdid;
    }

    public long getCommentaskid() {
        return commentaskid;
    }

    public int getComments() {
        return comments;
    }

    /**
     * Returns the url of the first parsed photo. When the list is empty, get(0) throws and the
     * catch swallows it, so the result is an empty string. Any other failure inside the call also
     * gives the empty string.
     */
    public String getCover() {
        String cover = "";
        try {
            cover = getPhotoList().get(0).getUrl();
        } catch (Throwable e) {
        }
        return cover;
    }

    public String getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public float getDelivery() {
        return delivery;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getInstack() {
        return instack;
    }

    /**
     * Parses photos only while the cache is null or empty. An item whose photos text holds no
     * entries is therefore parsed again on each call. Once a non-empty list is cached, a later
     * setPhotos does not change what this returns. When the parsed result has a size of 0, a new
     * empty ArrayList replaces it, so callers get a list they can add to.
     */
    public List<PhotoEntity> getPhotoList() {
        if (photolist == null || RvHelper.getSize(photolist) <= 0) {
            Type type = new TypeToken<List<PhotoEntity>>() {
            }.getType();

            photolist = JSONUtils.fromJsonList(photos, type);
            if (RvHelper.getSize(photolist) == 0) {
                photolist = new ArrayList<PhotoEntity>();
            }
        }
        return photolist;
    }

    public String getPhotodes() {
        return photodes;
    }

    /**
     * Works like getPhotoList but reads photodes into photodeslist. The same caching rule applies,
     * so calling setPhotodes after a non-empty read leaves the cached list in place.
     */
    public List<PhotoEntity> getPhotodesList() {
        if (photodeslist == null || RvHelper.getSize(photodeslist) <= 0) {
            Type type = new TypeToken<List<PhotoEntity>>() {
            }.getType();

            photodeslist = JSONUtils.fromJsonList(photodes, type);
            if (RvHelper.getSize(photodeslist) == 0) {
                photodeslist = new ArrayList<PhotoEntity>();
            }
        }
        return photodeslist;
    }

    public String getPhotos() {
        return photos;
    }

    /**
     * Uses promoprice whenever it is non-zero, even when it is above price. It rounds to two
     * decimals by multiplying by 100, rounding to the nearest int and dividing back. For example,
     * 9.999 becomes 999.9, rounds to 1000 and returns 10.0.
     */
    public float getPrice() {
        if (promoprice != 0) {
            return Math.round(promoprice * 100) / 100f;
        }
        return Math.round(price * 100) / 100f;
    }

    /**
     * Returns the formatted original price to show beside a promotion, only when promoprice is set
     * and lower than price. For price 20 and promoprice 15 it formats 20.0 with
     * FUtils.formatFloat. For promoprice 0, or any promoprice not below price, it returns an empty
     * string.
     */
    public String getPriceOldStr() {
        // a promoprice of 0 means there is no promotion
        if (promoprice != 0 && promoprice < price) {
            return FUtils.formatFloat(Math.round(price * 100) / 100f);
        }
        return "";
    }

    public float getPromoprice() {
        return promoprice;
    }

    public int getReviews() {
        return reviews;
    }

    public int getSells() {
        return sells;
    }

    public int getSelltype() {
        return selltype;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public void setBrandid(long brandid) {
        this.brandid = brandid;
    }

    public void setBrandurl(String brandurl) {
        this.brandurl = brandurl;
    }

    public void setBuylimit(int buylimit) {
        this.buylimit = buylimit;
    }

    public void setCataprimary(String cataprimary) {
        this.cataprimary = cataprimary;
    }

    public void setCataprimaryid(int cataprimaryid) {
        this.cataprimaryid = cataprimaryid;
    }

    public void setCatasecond(String catasecond) {
        this.catasecond = catasecond;
    }

    public void setCatasecondid(int catasecondid) {
        this.catasecondid = catasecondid;
    }

    public void setCatathird(String catathird) {
        this.catathird = catathird;
    }

    public void setCatathirdid(int catathirdid) {
        this.catathirdid = catathirdid;
    }

    public void setCommentaskid(long commentaskid) {
        this.commentaskid = commentaskid;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setDelivery(float delivery) {
        this.delivery = delivery;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstack(int instack) {
        this.instack = instack;
    }

    public void setPhotodes(String photodes) {
        this.photodes = photodes;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromoprice(float promoprice) {
        this.promoprice = promoprice;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setSells(int sells) {
        this.sells = sells;
    }

    public void setSelltype(int selltype) {
        this.selltype = selltype;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing ShopItem, and
     * Java serialization of a PhotoEntity also writes that item.
     */
    public class PhotoEntity implements Serializable {

        public long id = 0;
        public String url = "";

        public PhotoEntity() {
        }

        public PhotoEntity(long id, String url) {
            this.id = id;
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
