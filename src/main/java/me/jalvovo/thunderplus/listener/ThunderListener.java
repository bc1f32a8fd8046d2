/*
 * Turns a storm into an escalating lightning bombardment. startChaos sets every loaded world to
 * thunder and runs a per-tick task that, after a random wait, strikes near a random online player.
 * onStrike then flings and damages entities around any lightning strike and throws nearby blocks
 * as falling blocks. The fields ending in Private hold a run's working values: they are copied
 * from their bases on start and pushed up by increaseDanger after each loop strike.
 */
package me.jalvovo.thunderplus.listener;

import java.util.SplittableRandom;

import me.jalvovo.thunderplus.ThisPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ThunderListener implements Listener{
	
	SplittableRandom random = new SplittableRandom();
	
	/**
	 * Caps the blast radius, both for escalation in increaseDanger and for what the radius command
	 * accepts.
	 */
	public int ExplosionRadiusMax = 15;
	
	private int ExplosionRadius = 4;
	private int ExplosionRadiusPrivate = ExplosionRadius;
	private int LightningStrikeDistance = 50;
	private int LightningStrikeDistancePrivate = LightningStrikeDistance;
	
	int LightningIntervalMin = 80;
	int LightningIntervalMax = 400;
	
	int dangerCount = 0;
	
	int LightningInterval = LightningIntervalMax;
	
	BukkitTask loop = null;
	
	/**
	 * Writes both copies, so a new radius applies from the next strike and survives later starts,
	 * but it drops the current run's escalation.
	 */
	public void setExplosionRadius(int blockRadius) {
		ExplosionRadius = blockRadius;
		ExplosionRadiusPrivate = blockRadius;
	}
	
	public void stopChaos() {
		
		Bukkit.getWorlds().forEach(world -> {world.setStorm(false); world.setThundering(false);});
		
		if(loop != null) {
			loop.cancel();
		}
		loop = null;
	}

	public void startChaos() {
		
		//Make it rain
		Bukkit.getWorlds().forEach(world -> {world.setStorm(true); world.setThundering(true); world.setThunderDuration(999999);});
		
		// The first wait, 80 to 400 inclusive; each strike picks the next.
		LightningInterval = random.nextInt(LightningIntervalMin, LightningIntervalMax + 1);
		// Each start begins again from the base distance and radius, not from the last run's
		// escalated values.
		ExplosionRadiusPrivate = ExplosionRadius;
		LightningStrikeDistancePrivate = LightningStrikeDistance;
		dangerCount = 0;
		
		// Cancelling the old task keeps a single loop when start is called twice.
		if(loop != null) {
			loop.cancel();
		}
					
		loop = new BukkitRunnable() {
			int ticksWaited = 0;
			
			public void run() {
				
				// Runs every tick so that each new interval takes effect.
				if (++ticksWaited < LightningInterval) return;
				// With an interval of 80, the 80th tick triggers a strike and the counting starts
				// over.
				ticksWaited = 0;
				
				//update lightningInterval
				LightningInterval = random.nextInt(LightningIntervalMin, LightningIntervalMax + 1);
				
				Player[] pArr = Bukkit.getOnlinePlayers().toArray(new Player[Bukkit.getOnlinePlayers().size()]);
				
				// With nobody online the wait is still rerolled, but nothing strikes and danger
				// does not rise.
				if (pArr.length == 0) return;
				
				Player p = pArr[random.nextInt(0, pArr.length)];
				
				Location loc = getNearbyLocation(p.getLocation(), LightningStrikeDistancePrivate);
				loc.setX(loc.getX() + 0.5);
				loc.setZ(loc.getZ() + 0.5);
				
				loc.getWorld().strikeLightning(loc);
				
				increaseDanger();
			}
		}.runTaskTimer(ThisPlugin.get(), 1, 1);
	}
	
	
	@EventHandler
	public void onStrike(LightningStrikeEvent event) {
		
		//target damage
	    Location strikeLocation = event.getLightning().getLocation();
	    // The search box spans twice the radius each way, and the check below keeps only entities
	    // strictly inside the radius, so at radius 4 an entity at distance 4 is skipped.
	    int radius = ExplosionRadiusPrivate * 2;
	    event.getLightning().getNearbyEntities(radius, radius, radius).forEach(entity -> {
	    	if (entity.getLocation().distance(strikeLocation) < ExplosionRadiusPrivate) {
	    		//throw entity
	    		double randomNum1 = random.nextDouble();
	    		double offset1 = randomNum1 * 2 - 1;
	    		
	    		Location entityLoc = entity.getLocation();
	    		
				double xOffset1 = strikeLocation.getX() + offset1 - entityLoc.getX();
				// Lift stays above 1 because distance is under the radius: radius 4 at distance 1
				// gives 1 + 3/5 = 1.6, and the launch speed runs from 1.5 up to 2.5.
				double yOffset1 = 1 + ( ExplosionRadiusPrivate - strikeLocation.distance(entityLoc)) / 5;
				double zOffset1 = strikeLocation.getZ() + offset1 - entityLoc.getZ();
				
				//randomly launch the entity into a direction
				entity.setVelocity(new Vector(xOffset1, yOffset1, zOffset1).normalize().multiply(1.5 + randomNum1));
	    		
	    		if (entity instanceof LivingEntity) {
	    			LivingEntity livingEntity = (LivingEntity)entity;
	    			
		    		//Deal entities damage depending on how close the entity is to strikeloc
		    		double damage = (ExplosionRadiusPrivate - livingEntity.getLocation().distance(strikeLocation)) / 2;
		    		// At radius 4, an entity 1 block away takes (4 - 1) / 2 = 1.5.
		    		livingEntity.damage(damage);
	    			
		    		if(livingEntity.getType().equals(EntityType.PLAYER)) {
		    			((Player)livingEntity).playSound(strikeLocation, Sound.ENTITY_LIGHTNING_BOLT_IMPACT, SoundCategory.BLOCKS, 0.8f, 0.6f);
		    			((Player)livingEntity).playSound(strikeLocation, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, SoundCategory.BLOCKS, 0.1f, 1);
		    		}
	    		}
	    	}
	    });
	    
	    
		//blow up nearby blocks
		World world = strikeLocation.getWorld();
		
		// This runs after the entity loop, which measured from the strike point itself; integer
		// division means radius 5 lifts the centre by 2.
		strikeLocation.setY(strikeLocation.getY() + ExplosionRadiusPrivate / 2);
		int blockSearchRadius = ExplosionRadiusPrivate + 1;
		
		int ymin = (strikeLocation.getBlockY() - blockSearchRadius > 0 ? strikeLocation.getBlockY() - blockSearchRadius : 0);
		int ymax = (strikeLocation.getBlockY() + blockSearchRadius < world.getMaxHeight() ? strikeLocation.getBlockY() + blockSearchRadius : world.getMaxHeight());

		// Each loop stops one short of its upper bound, so search radius 5 covers offsets -5 to
		// +4, and y is clamped between 0 and the world's max height.
		for(int xx = strikeLocation.getBlockX() - blockSearchRadius; xx < strikeLocation.getBlockX() + blockSearchRadius; xx++ ) {
			for(int yy = ymin; yy < ymax; yy++ ) {
				for(int zz = strikeLocation.getBlockZ() - blockSearchRadius; zz < strikeLocation.getBlockZ() + blockSearchRadius; zz++ ) {
					Block block = world.getBlockAt(xx, yy, zz);
					
					// Fluids become air here and the next check skips them, so they vanish without
					// being thrown.
					if(block.getType().equals(Material.WATER) || block.getType().equals(Material.LAVA)) {
						block.setType(Material.AIR);
					}
					
					if(block.getType().equals(Material.AIR) || block.getType().equals(Material.BEDROCK) || block.getType().equals(Material.OBSIDIAN)) continue;
					
					if (strikeLocation.distance(block.getLocation()) <= ExplosionRadiusPrivate) {
						
						Location bLoc = block.getLocation();
						bLoc.setY(bLoc.getY() + 1);
						double randomNum = random.nextDouble();
 						//random offset between -1 and 1
						double offset = randomNum * 2 - 1;
						
						double xOffset = strikeLocation.getX() + offset - xx;
						double yOffset = strikeLocation.getY() + offset - yy;
						double zOffset = strikeLocation.getZ() + offset - zz;
						// The vector points from the block toward the raised centre, with each
						// axis shifted by one shared random offset and the vertical part halved;
						// the speed runs from 2 up to 3.
						yOffset /= 2;
						
						FallingBlock fb = world.spawnFallingBlock(bLoc, block.getBlockData());
						
						//randomly launch the block into a direction
						fb.setVelocity(new Vector(xOffset, yOffset, zOffset).normalize().multiply(2 + randomNum));
						block.setType(Material.AIR);
					}
				}
			}
		}
	}
	
	/**
	 * Picks x and z within maxDistance each way, inclusive, and y one below the highest block in
	 * that column.
	 */
	private Location getNearbyLocation(Location oldLoc, int maxDistance) {
		
		int x = oldLoc.getBlockX() + random.nextInt(-maxDistance, maxDistance + 1);
		int z = oldLoc.getBlockZ() + random.nextInt(-maxDistance, maxDistance + 1);
		int y = oldLoc.getWorld().getHighestBlockAt(x, z).getY() - 1;
		
		return new Location(oldLoc.getWorld(), x, y, z);
	}
	
	/**
	 * dangerCount starts at 0, so the first strike already changes both values: from 50 and 4,
	 * strike 1 gives 49 and 5, strike 6 gives 48, and strike 21 gives radius 6; the distance
	 * floors at 1 and the radius at ExplosionRadiusMax.
	 */
	private void increaseDanger() {
		//Every x strikes the distance decreases by 1
		if(dangerCount % 5 == 0 && LightningStrikeDistancePrivate > 1) {
			LightningStrikeDistancePrivate--;
		}
		
		//Every x strikes increase explosion radius
		if(dangerCount % 20 == 0 && ExplosionRadiusPrivate < ExplosionRadiusMax) { 
			ExplosionRadiusPrivate++;
		}
		
		//keep track of danger
		dangerCount++;
	}
}
