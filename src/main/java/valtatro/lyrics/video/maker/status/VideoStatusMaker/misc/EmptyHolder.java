/*
 * Package-private class with no fields or methods.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.misc;

class EmptyHolder {}
