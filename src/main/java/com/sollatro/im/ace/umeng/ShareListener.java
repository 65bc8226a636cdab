package com.sollatro.im.ace.umeng;

import com.sollatro.im.ace.feature.interfc.ShareDeal;

/**
 * A screen that the share sheet shares through: it supplies the share controller.
 */
public interface ShareListener extends ShareDeal {
}
