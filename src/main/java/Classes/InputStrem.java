package Classes;

/**
 * Package-private and declares no members, so it holds no state.
 */
class InputStrem {
}
