/*
 * Class declared with no fields, methods or constructors.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class EmptyMarker {
}
