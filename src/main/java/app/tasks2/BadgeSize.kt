package app.tasks2

// Size of the membership badge: Normal 6dp/9sp, Small 4dp/7sp.
enum class BadgeSize { Normal, Small }
