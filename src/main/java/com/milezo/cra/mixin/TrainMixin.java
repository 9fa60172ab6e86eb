package com.milezo.cra.mixin;

import com.simibubi.create.content.trains.entity.Train;
import com.milezo.cra.content.sign.TrainSpeedGovernor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Caps a train's top speed to the governed speed, if any. Both {@link Train#maxSpeed()} and
 * {@link Train#maxTurnSpeed()} return the governed value whenever the governor reports one.
 */
@Mixin(value = Train.class, remap = false)
public class TrainMixin {
    @Inject(method = "maxSpeed", at = @At("HEAD"), cancellable = true)
    private void createrailwayadditions$maxSpeed(CallbackInfoReturnable<Float> cir) {
        // The cast through Object is needed because this class is not a Train at compile time.
        Float governed = TrainSpeedGovernor.topSpeedPerTick((Train) (Object) this);
        // Setting a return value cancels the original method, so the governed speed replaces the
        // normal result outright; null leaves the usual computation untouched.
        if (governed != null) cir.setReturnValue(governed);
    }

    /**
     * Turn speed gets the same governed value, not a separately reduced one.
     */
    @Inject(method = "maxTurnSpeed", at = @At("HEAD"), cancellable = true)
    private void createrailwayadditions$maxTurnSpeed(CallbackInfoReturnable<Float> cir) {
        Float governed = TrainSpeedGovernor.topSpeedPerTick((Train) (Object) this);
        if (governed != null) cir.setReturnValue(governed);
    }
}
