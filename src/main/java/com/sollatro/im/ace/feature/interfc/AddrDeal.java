/*
 * Callback contract for handling an address or removing one.
 */
package com.sollatro.im.ace.feature.interfc;

import com.sollatro.im.ace.data.table.DAddress;

public interface AddrDeal{
  void dealAddr(final DAddress dAddress);
  void dealRemove(final DAddress dAddress);
}
