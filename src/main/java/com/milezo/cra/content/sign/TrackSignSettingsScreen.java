/*
 * Client-only screen that edits a track sign's speed through one scroll input stored under
 * SPEED_KEY. init rebuilds the row and fills it from the block entity's settings tag. onClose
 * reads the value back and sends it with the block position to the server in a
 * SaveSignSettingsPacket. The block entity itself is only read here, never changed.
 */
package com.milezo.cra.content.sign;

import com.simibubi.create.foundation.gui.AllGuiTextures;
import com.simibubi.create.foundation.gui.ModularGuiLine;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;
import com.simibubi.create.foundation.gui.widget.Label;
import com.milezo.cra.CRAConfig;
import com.milezo.cra.CRAPackets;

import net.createmod.catnip.gui.AbstractSimiScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TrackSignSettingsScreen extends AbstractSimiScreen {

    private static final int ROW_X = 56;
    private static final int ROW_Y = 52;
    private static final int SPEED_WIDTH = 143;

    private static final int TITLE_X = 60;
    private static final int TITLE_Y = 29;

    private final AllGuiTextures background = AllGuiTextures.SCHEDULE_EDITOR;
    private final TrackSignBlockEntity be;
    private final ModularGuiLine settings = new ModularGuiLine();

    public TrackSignSettingsScreen(TrackSignBlockEntity be) {
        this.be = be;
    }

    @Override
    protected void init() {
        // the size is set before super.init, which places the window using it.
        setWindowSize(background.getWidth(), background.getHeight());
        super.init();
        // clearing the old row first keeps a repeated init from leaving duplicate widgets.
        settings.forEach(this::removeWidget);
        settings.clear();

        Label title = new Label(guiLeft + TITLE_X, guiTop + TITLE_Y, Component.empty()).withShadow();
        title.text = Component.translatable(be.getBlockState().getBlock().getDescriptionId());
        addRenderableWidget(title);

        ModularGuiLineBuilder builder = new ModularGuiLineBuilder(font, settings, guiLeft + ROW_X, guiTop + ROW_Y);
        builder.addScrollInput(0, SPEED_WIDTH,
                (si, l) -> {
                    // the +1 lets the configured maximum itself be chosen. A plain scroll steps by
                    // 5 and shift by 25, so 80 goes to 85 or to 105.
                    si.withRange(1, CRAConfig.maxSpeedLimit() + 1)
                            .withStepFunction(c -> c.shift ? 25 : 5)
                            .titled(Component.translatable("createrailwayadditions.speed_limit"));
                    l.withSuffix(" km/h");
                },
                TrackSignBlockEntity.SPEED_KEY);

        // fills the input from the block entity's current speed.
        settings.loadValues(be.getSettingsTag(), this::addRenderableWidget, this::addRenderableOnly);
    }

    @Override
    public void onClose() {
        super.onClose();
        CompoundTag values = new CompoundTag();
        settings.saveValues(values);
        // only the speed is taken from the saved values and sent.
        CRAPackets.sendToServer(new SaveSignSettingsPacket(be.getBlockPos(), values.getInt(TrackSignBlockEntity.SPEED_KEY)));
    }

    @Override
    protected void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        background.render(graphics, guiLeft, guiTop);
        graphics.pose().pushPose();
        // the row backgrounds are drawn 5 px above the row's y position.
        graphics.pose().translate(0, guiTop + ROW_Y - 5, 0);
        settings.renderWidgetBG(guiLeft, graphics);
        graphics.pose().popPose();
    }
}
