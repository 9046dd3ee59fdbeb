package com.baijiayun.livecore.models.animppt;

/** The end of a page change of the animated PPT. */
public class LPAnimPPTPageChangeEndModel {
}
