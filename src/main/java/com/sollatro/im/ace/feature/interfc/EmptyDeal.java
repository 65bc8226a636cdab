/*
 * Callback contract with two no-argument hooks, updateEv and bindEv.
 */
package com.sollatro.im.ace.feature.interfc;

public interface EmptyDeal{
  void updateEv();
  void bindEv();
}
