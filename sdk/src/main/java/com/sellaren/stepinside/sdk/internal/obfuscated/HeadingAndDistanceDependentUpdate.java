/*
 * Weights one particle by how well the heading of its projected step matches the heading of the
 * map link it sits on, and eases that weight toward 1 near the start of the link.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingAndDistanceDependentUpdate
  implements Weighter
{
  protected NavFilterSettings navFilterSettings;
  protected NetworkMap networkMap;
  
  public HeadingAndDistanceDependentUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings)
  {
    this.networkMap = networkMap;
    this.navFilterSettings = navFilterSettings;
  }
  
  @Override
  public void applyWeight(Particle2 state, Step motionSample)
  {
    NetPosition position = state.getPosition();
    LinkCandidate link = networkMap.findLink(position.getLinkId());
    // On a stair-like link with strict links off, the particle's weight is set to zero and no
    // heading weight is set.
    if ((networkMap.isStairLike(link)) && (!navFilterSettings.isStrictLinks())) {
      state.setWeight(0.0D);
    }
    else
    {
      // The projected step heading minus the link heading is wrapped by MathUtils.wrapDistance
      // with Math.PI, and NavMath then turns that difference into a weight.
      double weight = MathUtils.wrapDistance(NavMath.projectPoint(motionSample, networkMap, state).heading - link.getHeading(), Math.PI);
      weight = NavMath.computeWeight(weight, navFilterSettings);
      double distance = link.distanceAlong(position.getLinkOffset());
      // The threshold is half the link length or the gyro noise setting, whichever is larger. For
      // example, a link of length 6 with noise 2 gives a threshold of 3, so at distance 1.5 a
      // computed weight of 0.4 becomes (0.4-1)/3*1.5+1 = 0.7.
      double threshold = Math.max(link.getLength() / 2.0D, navFilterSettings.getGyroNoise());
      // Within the threshold, interpolate linearly from 1 at the link start to the computed weight
      if (distance < threshold) {
        weight = (weight - 1.0D) / threshold * distance + 1.0D;
      }
      state.setHeadingWeight(weight);
    }
  }
}
