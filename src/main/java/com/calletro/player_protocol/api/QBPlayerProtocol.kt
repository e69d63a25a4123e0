package com.calletro.player_protocol.api

/**
 * A player that tells the player receivers about its life cycle.
 */
interface QBPlayerProtocol
