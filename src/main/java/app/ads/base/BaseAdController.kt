package app.ads.base

import app.book.model.FieldEntry
import app.book.model.Track

/** A placement request driven by its own states: the base of the preload session and the transfer task. */
abstract class BaseAdController(override val controller: Track, override val request: FieldEntry) :
    AdRequest(controller, request)
