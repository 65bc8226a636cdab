/*
 * Integer status codes grouped by leading digits, with String copies of two of them. All are
 * compile-time constants, so the compiler copies their values into the code that uses them, and a
 * changed value only takes effect where that code is recompiled.
 */
package com.sollatro.im.ace.constant;

/**
 * 数字状态码；*_TEXT 为相同状态码的字符串形式
 */
public class Codes {

    /**
     * CODE_10001_A, CODE_10001_B and CODE_10001_C all equal 10001, so a check against any one of
     * them matches the same code, and two of them cannot appear as case labels in one switch
     * statement.
     */
    public static final int CODE_10001_A = 10001;
    public static final int CODE_10001_B = 10001;
    public static final int CODE_10001_C = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10010 = 10010;


    /**
     * Consecutive codes 31001 to 31012; the blank line before CODE_31012 carries no meaning to the
     * compiler.
     */
    public static final int CODE_31001 = 31001;
    public static final int CODE_31002 = 31002;
    public static final int CODE_31003 = 31003;
    public static final int CODE_31004 = 31004;
    public static final int CODE_31005 = 31005;
    public static final int CODE_31006 = 31006;
    public static final int CODE_31007 = 31007;
    public static final int CODE_31008 = 31008;
    public static final int CODE_31009 = 31009;
    public static final int CODE_31010 = 31010;
    public static final int CODE_31011 = 31011;

    public static final int CODE_31012 = 31012;


    public static final int CODE_40001 = 40001;

    public static final int CODE_40002 = 40002;

    public static final int CODE_40003 = 40003;
    public static final int CODE_40004 = 40004;

    public static final int CODE_40005 = 40005;
    public static final int CODE_40006 = 40006;
    public static final int CODE_40007 = 40007;

    /**
     * The only negative value here, so it cannot collide with any of the positive codes.
     */
    public static final int CODE_MINUS_ONE = -1;

    /**
     * The 80003 to 80008 group is declared before CODE_80001 and CODE_80002 further down;
     * declaration order does not affect the values.
     */
    public static final int CODE_80003 = 80003;
    public static final int CODE_80004 = 80004;

    public static final int CODE_80005 = 80005;

    public static final int CODE_80006 = 80006;

    public static final int CODE_80007 = 80007;

    public static final int CODE_80008 = 80008;


    public static final int CODE_90001 = 90001;


    public static final int CODE_11001 = 11001;

    public static final int CODE_11002 = 11002;

    public static final int CODE_11101 = 11101;

    public static final int CODE_11102 = 11102;



    public static final int CODE_20001 = 20001;

    public static final int CODE_21001 = 21001;
    public static final int CODE_21002 = 21002;
    public static final int CODE_21003 = 21003;


    public static final int CODE_32001 = 32001;
    public static final int CODE_32002 = 32002;
    /**
     * Same digits as CODE_32002 in String form; change both together so text and numeric
     * comparisons keep agreeing.
     */
    public static final String CODE_32002_TEXT = "32002";

    public static final int CODE_32003 = 32003;
    /**
     * String twin of CODE_32003, kept equal to it digit for digit.
     */
    public static final String CODE_32003_TEXT = "32003";

    public static final int CODE_33001 = 33001;

    public static final int CODE_34001 = 34001;
    public static final int CODE_34002 = 34002;
    public static final int CODE_34003 = 34003;
    public static final int CODE_34004 = 34004;

    public static final int CODE_35001 = 35001;


    /**
     * The only five-digit group starting with 5.
     */
    public static final int CODE_50001 = 50001;
    public static final int CODE_50002 = 50002;
    public static final int CODE_50003 = 50003;
    public static final int CODE_50004 = 50004;

    /**
     * Declared in the order 60003, 60002, 60001; each name still equals its own digits.
     */
    public static final int CODE_60003 = 60003;
    public static final int CODE_60002 = 60002;
    public static final int CODE_60001 = 60001;
    public static final int CODE_60004 = 60004;
    public static final int CODE_60005 = 60005;
    public static final int CODE_60006 = 60006;
    public static final int CODE_60007 = 60007;
    public static final int CODE_60008 = 60008;
    public static final int CODE_60009 = 60009;

    public static final int CODE_60010 = 60010;
    public static final int CODE_60011 = 60011;

    public static final int CODE_60012 = 60012;
    public static final int CODE_60013 = 60013;

    public static final int CODE_70001 = 70001;
    public static final int CODE_70002 = 70002;
    public static final int CODE_70003 = 70003;

    public static final int CODE_70004 = 70004;

    public static final int CODE_80001 = 80001;

    public static final int CODE_80002 = 80002;

    /**
     * CODE_12 and the closing CODE_11 are two-digit values, below every other positive code here.
     */
    public static final int CODE_12 = 12;


    public static final int CODE_36001 = 36001;
    public static final int CODE_36002 = 36002;


    public static final int CODE_37001 = 37001;
    public static final int CODE_37002 = 37002;
    public static final int CODE_37003 = 37003;
    public static final int CODE_37004 = 37004;


    /**
     * Four-digit codes from 1000 through 9001 follow; like the rest, each constant's name repeats
     * its value.
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;


    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;

    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;

    public static final int CODE_4001 = 4001;

    public static final int CODE_4002 = 4002;

    public static final int CODE_4003 = 4003;


    public static final int CODE_5001 = 5001;

    public static final int CODE_6001 = 6001;


    public static final int CODE_7001 = 7001;
    public static final int CODE_7002 = 7002;
    public static final int CODE_7003 = 7003;

    public static final int CODE_8001 = 8001;

    public static final int CODE_9001 = 9001;

    public static final int CODE_11 = 11;
}
