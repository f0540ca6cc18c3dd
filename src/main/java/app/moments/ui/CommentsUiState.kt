package app.moments.ui

/**
 * 朋友圈评论 UI 状态。
 */
data class CommentsUiState(
    val comments: List<Any>,
    val total: Int,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isSubmitting: Boolean,
    val hasMore: Boolean,
    val errorMessage: String?
)
