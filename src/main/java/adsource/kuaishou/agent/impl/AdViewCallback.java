package adsource.kuaishou.agent.impl;

/** Kuaishou template (message model) ad agent; the adapter creates it and keeps no ads in it. */
public class AdViewCallback {
}
