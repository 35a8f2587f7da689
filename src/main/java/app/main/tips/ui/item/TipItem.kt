package app.main.tips.ui.item

import app.db.model.KnowledgeEntity

/** A tip of the tips list: its database entry and whether its card is expanded. */
data class TipItem(
    val entry: KnowledgeEntity,
    var expanded: Boolean = false
)
