package net.quadetec.quadetec.repository

/**
 * Default settings: language code "NL" with id 0, 5 words per round, 30 points to win.
 */
private const val DEFAULT_LANGUAGE = "NL"
private const val DEFAULT_LANGUAGE_ID = 0
private const val DEFAULT_AMOUNT_OF_WORDS = 5
private const val DEFAULT_POINTS_TO_WIN = 30
