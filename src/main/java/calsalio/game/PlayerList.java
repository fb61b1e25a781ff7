package calsalio.game;

/**
 * The players: GameConfig.players of them, named after the default player name and their number.
 */
public final class PlayerList {
    public static String defaultPlayerName = null;
    public static String[] getNames() {
        String[] names = new String[GameConfig.players];
        for (int i = 0; i < names.length; i++) {
            // Numbers start at 1, so two players end in 1 and 2. Each call returns a new array.
            names[i] = defaultPlayerName + " " + (i + 1);
        }
        return names;
    }
}
