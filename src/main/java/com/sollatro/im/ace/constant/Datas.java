/*
 * Fixed app data: a support account number, age and year tags, display copy, a banner image
 * address, a page size, placeholder and sample course and tutorial content, and sort constants.
 */
package com.sollatro.im.ace.constant;

public class Datas {

    public static final long supportAccount = 30716128884L;

    /**
     * The age tags and birthYear are strings, not numbers, so callers compare or pass them as
     * text.
     */
    public static final String ageTagYoung = "22";
    public static final String ageTagOld = "60";

    public static final String birthYear = "1973";

    public static final String slogan = "与其在人潮中徘徊\n不如在这里记录对绘画的热爱";


    public static final String bannerUrl = "http://image.draw.example/" +
            "2016/01/d8b3f10bc23efaf69b039164bb71df6b.jpg";

    public static final int pageSize = 1000;
    public static final int defaultIndex = 0;

    public static final String latestLabel = "最新";
    public static final String followLabel = "关注";


    public static final String endOfListText = "已经翻完了";


    public static final String[] emptyHints ={"程序猿正在开发呦","你的购物车都快饿死了","天呐我这么帅，居然没有粉丝","我用放大镜都没看见你关注的人","噫~好像并没有什么通知","泥萌赞我下会死吗！","去画铺下个单吧，求你了","宝宝这么可爱，为什么没人留言咧","连地址都没有，你还要我怎样","我去，网络又断线了"};

    /**
     * One element, an empty string, so its length is 1 rather than 0.
     */
    public static final String[] emptyList = new String[]{""};

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;


    public static final String[] sketchTitles = {"素描--从懵懂到深爱的过程", "正确的观察方法和基础笔法时间", "绘画中的透视关系", "立体作画步骤"};

    /**
     * A single entry whose line breaks split it into four lines of course details.
     */
    public static final String[] courseDescriptions = {"对象：初学者\n" + "课时：40\n" +
            "时间：两个月 \n" + "备注：周老师教你画石膏头像"};

    /**
     * tutorialTitles, authorIntrosA, authorIntrosB and articleUrls each hold three entries, so one
     * index reaches one item in each; the two intro arrays hold identical text.
     */
    public static final String[] tutorialTitles = {"日本单生狗日常", "育儿画画一件不落", "现在人都有病"};

    public static final String[] authorIntrosA = {"日本插画师山田花子在Twitter上发布了一系列描绘单生OL日常生活的画作，很精彩，收到很到回信，点击量很高。", "Lulu，又称豆豆妈妈。是两岁半的豆豆的妈妈，也是一个爱画画的秀外慧中的妈妈，画的画很有感觉，找到了很多志同道合的朋友。", "乔帮主范明只能手机后，万万没想到成了二十一世纪的鸦片，很好的东西，怎么这么说呢。很奇怪啊。"};
    public static final String[] authorIntrosB = {"日本插画师山田花子在Twitter上发布了一系列描绘单生OL日常生活的画作，很精彩，收到很到回信，点击量很高。", "Lulu，又称豆豆妈妈。是两岁半的豆豆的妈妈，也是一个爱画画的秀外慧中的妈妈，画的画很有感觉，找到了很多志同道合的朋友。", "乔帮主范明只能手机后，万万没想到成了二十一世纪的鸦片，很好的东西，怎么这么说呢。很奇怪啊。"};

    public static final String[] articleUrls = {"http://www.draw.example/article/pview/443", "http://www.draw.example/article/pview/442", "http://www.draw.example/article/pview/441"};


    /**
     * courseNames and courseDurations both hold four entries, as does sketchTitles.
     */
    public static final String[] courseNames = {"基础彩铅", "零基础素描入门", "马克画笔入门", "Lily水彩画学习分享"};
    public static final String[] courseDurations = {"半个月", "一个月", "两个月", "三个月"};

    public static final int SORT_0 = 0;
    public static final int SORT_1 = 1;
    public static final int SORT_2 = 2;
    public static final int SORT_3 = 3;
    public static final int SORT_4 = 4;

}
