package adsource.kuaishou.agent.impl;

/** Kuaishou draw ad agent; draw ads are handed to their request at load, so it keeps none. */
public class PlaceholderStubC {
}
