/*
 * Declares a deferred attribute register under the firststamina namespace and one ranged
 * max-stamina attribute on it, which other code reads through MAX_STAMINA.get() once registration
 * has run.
 */
package net.altevik.mc.stamina.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "firststamina", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModAttributes {
    private ModAttributes() {}

    public static final DeferredRegister<Attribute> ATTRIBUTES =
        DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "firststamina");

    /**
     * Arguments give a default of 100 within a range of 1 to 100000.
     */
    public static final RegistryObject<Attribute> MAX_STAMINA =
        ATTRIBUTES.register("max_stamina",
            () -> new RangedAttribute("generic.max_stamina", 100.0, 1.0, 100000.0).m_22084_(true));
}
