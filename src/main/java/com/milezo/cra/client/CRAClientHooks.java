package com.milezo.cra.client;

import com.milezo.cra.content.sign.TrackSignBlockEntity;
import com.milezo.cra.content.sign.TrackSignSettingsScreen;

import net.createmod.catnip.gui.ScreenOpener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-only entry points, reached only through
 * {@code CatnipServices.PLATFORM.executeOnClientOnly}. Keeping the UI references
 * here means the common and server classes never classload client code.
 */
@OnlyIn(Dist.CLIENT)
public class CRAClientHooks {

	/** Open the settings dialog for the sign at {@code pos} in {@code level}. */
	public static void openSignSettings(Level level, BlockPos pos) {
		// Opens nothing unless a sign block entity is at pos, so a block that was broken or
		// replaced before this runs is ignored without error.
		if (level.getBlockEntity(pos) instanceof TrackSignBlockEntity sign)
			ScreenOpener.open(new TrackSignSettingsScreen(sign));
	}

}
