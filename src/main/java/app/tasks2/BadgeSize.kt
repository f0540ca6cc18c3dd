package app.tasks2

/** Sizes of the membership badge: Normal is the larger one and the default. */
enum class BadgeSize {
    Normal,
    Small
}
