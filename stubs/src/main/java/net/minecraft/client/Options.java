// Stand-in for Minecraft's Options: the "Sprint: Toggle" option and the sprint key.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Boolean> toggleSprint = new OptionInstance<>(false);
    public final KeyMapping f_92091_ = new KeyMapping();
    /** How often the options were saved. */
    public int saves;

    public OptionInstance<Boolean> m_231832_() {
        return toggleSprint;
    }

    public void m_92169_() {
        saves++;
    }
}
