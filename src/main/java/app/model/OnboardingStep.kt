package app.model

/** The onboarding steps in order; [number] is the step shown as "第 N 步". */
enum class OnboardingStep(val number: Int) {
    AVATAR(1),
    NICKNAME(2),
    BASIC_INFO(3),
    ATTRIBUTES(4),
    PREFERENCES(5),
    LOCATION(6);

    @JvmField
    val position: Float = number.toFloat()

    companion object {
        @JvmField
        val stepCount: Int = entries.size
    }
}
