// Stand-in for the Bukkit API: the entity takes damage; cancelled, it does not.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {

	public EntityDamageEvent(Entity entity) {
		super(entity);
	}
}
