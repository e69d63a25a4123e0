package tracks

/**
 * The player's audio, video and text tracks as reported to its listener.
 */
class TracksState
