package app.alignment

/**
 * The actions a screen can name in its action's actionType, spelled exactly as the server sends
 * them.
 */
enum class ActionType {
    /**
     * Each name must match actionType exactly. Renaming a constant stops that action from being
     * recognised.
     */
    OPEN_LINK,
    OPEN_URL,
    PICK_IMAGE,
    NEXT_PAGE,
    PREVIOUS_PAGE,
    BACK_PAGE,
    RETURN_BACK_VALUE,
    GO_BACK
}
