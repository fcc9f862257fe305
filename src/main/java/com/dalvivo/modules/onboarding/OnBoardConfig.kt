package com.dalvivo.modules.onboarding

/**
 * The onboarding pages, one message each, in the order they are swiped.
 */
object OnBoardConfig {
    val messages: List<String> = listOf(
        "Share your looks and follow the people who inspire you",
        "Shop the products you see, straight from the feed",
        "Open your own shop and sell to your followers"
    )
}
