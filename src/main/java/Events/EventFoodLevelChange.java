/*
 * Cancels every food level change for an entity held in Data.jumpnrun, so the hunger bar stays
 * unchanged during a run.
 */
package Events;

import at.galsano.Data;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class EventFoodLevelChange implements Listener {

	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e){
		// Players in a run get no hunger.
		if(Data.jumpnrun.contains(e.getEntity())){
			e.setCancelled(true);
		}
	}

}
