package calsalio.logic;

/**
 * Turns ended in the current round.
 */
public final class TurnInfo {
    public static int count = 0;
}
