package com.solvito.newer.tiku.bean;

/**
 * The server's answer to a course of a VIP area zone being played (it counts the view); nothing of
 * it is read.
 */
public class VipZoneDetailInfo {
}
