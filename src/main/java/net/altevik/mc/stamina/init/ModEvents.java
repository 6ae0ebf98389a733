/*
 * Attaches the max-stamina attribute to entity type EntityType.f_20532_ when the mod bus fires its
 * attribute modification event, so instances of that type carry it at the attribute's default
 * value.
 */
package net.altevik.mc.stamina.init;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "firststamina", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEvents {
    private ModEvents() {}

    @SubscribeEvent
    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ModAttributes.MAX_STAMINA.get());
    }
}
