/*
 * Mod entry point for the mod id firststamina. Its constructor registers the attribute deferred
 * register on the mod event bus, registers CommonConfig.SPEC as the COMMON config and calls
 * NetworkHandler.register.
 */
package net.altevik.mc.stamina;

import net.altevik.mc.stamina.config.CommonConfig;
import net.altevik.mc.stamina.init.ModAttributes;
import net.altevik.mc.stamina.network.NetworkHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("firststamina")
public class FirstStamina {

    public FirstStamina() {
        // The register has to be on the mod bus before registry events fire, or its attributes,
        // including MAX_STAMINA, stay empty.
        ModAttributes.ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        NetworkHandler.register();
    }
}
