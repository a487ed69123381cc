package com.dorbenex.rescue.entity;

/**
 * Data of the WeChat phone binding call. Nothing in the app reads a field of it, so it keeps none.
 */
public class WxPhoneEntity {
}
