package app.ui.mode

/**
 * The build modes the menu page names ([app.ui.menu.MenuFragment.modeLabel]), each by its code.
 */
enum class ModeKind(val id: Int) {
    Alpha(1),
    Beta(2),
    Gamma(3),
    Delta(4),
    Epsilon(5),
    Zeta(6),
    Eta(7),
    Theta(8),
    Iota(9),
    Kappa(10)
}
