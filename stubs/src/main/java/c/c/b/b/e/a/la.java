package c.c.b.b.e.a;

/** Stand-in for the ad SDK's mediation adapter creator: the stand-in has no adapters. */
public class la {}
