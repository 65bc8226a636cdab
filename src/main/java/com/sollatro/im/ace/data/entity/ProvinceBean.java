package com.sollatro.im.ace.data.entity;

/**
 * A province of the address forms' picker.
 */
public class ProvinceBean {
}
