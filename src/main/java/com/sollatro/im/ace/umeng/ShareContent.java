/*
 * The share payload, Serializable so it can travel in an Intent or Bundle. An album sets every
 * field in its constructor. An Article or a CourseV2 sets every field through update, which also
 * clears fake. Until a field is set it is an empty string rather than null.
 */
package com.sollatro.im.ace.umeng;

import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.Article;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.util.LinkUtils;

import java.io.Serializable;

/**
 * What a share sends: title, description, icon and page. A fake one holds only the id of an
 * article or course, to be filled with update() once it is loaded.
 */
public class ShareContent implements Serializable {

    public long id;
    /**
     * Nothing in this class sets fake to true; both update methods set it to false.
     */
    public boolean fake;
    public String shareTitle = "";
    public String shareDes = "";
    public String shareIcon = "";
    public String shareUrl = "";

    public ShareContent() {
    }

    public ShareContent(AlbumBase album) {
        id = album.getId();
        shareTitle = album.getTitle();
        // The album's title is used for the description too, so the shared text repeats the title.
        shareDes = album.getTitle();
        shareIcon = album.getUrl();
        // The page is built from the album id through AlbumCenter, not taken from the album.
        shareUrl = AlbumCenter.getAlbumUrl(album.getId());
    }

    public ShareContent(Article article) {
        update(article);
    }

    public void update(Article article) {
        id = article.getId();
        fake = false;
        shareTitle = article.getTitle();
        // Values are copied as they are, so a null description or cover from the article replaces
        // the empty-string default with null.
        shareDes = article.getDescription();
        shareIcon = article.getCover();
        shareUrl = article.getLinkDisplay();
    }

    public void update(CourseV2 course) {
        id = course.id;
        fake = false;
        shareTitle = course.title;
        shareDes = course.des;
        shareIcon = course.cover;
        // The course link is built from the course id by LinkUtils instead of being taken from the
        // course.
        shareUrl = LinkUtils.getOpenApiCourseLink(course.id);
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
