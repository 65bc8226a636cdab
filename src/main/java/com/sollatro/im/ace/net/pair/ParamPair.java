/*
 * Accepts any object as value; null is stored as the text "null".
 */
package com.sollatro.im.ace.net.pair;

/**
 * 标准名值对，值转为字符串保存
 */
public class ParamPair extends BasicPair{
  public ParamPair(String name, Object value){
    super(name, String.valueOf(value));
  }
}
