/*
 * ZeroGravityAnimation reads one value for the edge a flight starts at and one for the edge it
 * ends at.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata.animation;

/**
 * The side of the screen a flying view starts from or heads to.
 */
public enum Direction {
    TOP, BOTTOM
}
