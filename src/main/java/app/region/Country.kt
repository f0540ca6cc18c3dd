package app.region

data class Country(val name: String, val code: String, val flag: String) {
    val dialCode get() = code
}
