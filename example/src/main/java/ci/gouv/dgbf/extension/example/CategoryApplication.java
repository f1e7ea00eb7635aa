/*
 * Command-line entry point that drives the category business services end to end. Each
 * CODE=LIBELLE argument becomes a request. The first request is created alone and the rest in one
 * batch. The first category is then updated with its name upper-cased and read back by its code,
 * and all categories are listed on one page, counted and charted by initial. A validation failure
 * in any step stops the run and prints the joined messages.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateManyResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import io.quarkus.runtime.QuarkusApplication;
import io.quarkus.runtime.annotations.QuarkusMain;

import jakarta.enterprise.context.control.ActivateRequestContext;
import jakarta.inject.Inject;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

@QuarkusMain
public class CategoryApplication implements QuarkusApplication {

	@Inject CategoryCreateBusiness createBusiness;
	@Inject CategoryCreateManyBusiness createManyBusiness;
	@Inject CategoryUpdateBusiness updateBusiness;
	@Inject CategoryReadOneBusiness readOneBusiness;
	@Inject CategoryReadManyBusiness readManyBusiness;
	@Inject CategoryCountBusiness countBusiness;
	@Inject CategoryChartBusiness chartBusiness;
	
	@Override @ActivateRequestContext
	public int run(String... arguments) {
		if(arguments.length == 0) {
			System.out.println("Usage : CODE=LIBELLE [CODE=LIBELLE ...]");
			return 2;
		}
		List<CategoryRequestDto> categories = Stream.of(arguments).map(argument -> {
			// The split limit of 2 keeps any later '=' in the name: "A=x=y" gives code "A" and
			// name "x=y", while "A" alone gives a null name.
			String[] codeAndName = argument.split("=", 2);
			CategoryRequestDto category = new CategoryRequestDto();
			// The audit author is the operating-system user running the command.
			category.setAuditWho(System.getProperty("user.name"));
			category.setCode(codeAndName[0]);
			category.setName(codeAndName.length > 1 ? codeAndName[1] : null);
			return category;
		}).toList();
		try {
			CategoryRequestDto first = categories.get(0);
			IdentifiableResponseDto response = createBusiness.process(first);
			print("Création", response);
			if(categories.size() > 1) {
				CategoriesRequestDto many = new CategoriesRequestDto();
				many.setCategories(categories.subList(1, categories.size()));
				CreateManyResponseDto created = createManyBusiness.process(many);
				System.out.printf("Création multiple : %s%n  identifiants : %s%n", created.getMessage(), created.getIdentifiers());
			}
			CategoryRequestDto update = new CategoryRequestDto();
			// The update targets the identifier returned by the first creation and keeps the
			// original code.
			update.setIdentifier(response.getIdentifier());
			update.setCode(first.getCode());
			update.setName(first.getName().toUpperCase());
			print("Mise à jour", updateBusiness.process(update));
			GetOneRequestDto byCode = new GetOneRequestDto();
			byCode.setFilter(Map.of("code", first.getCode()));
			print("Obtention par code", readOneBusiness.process(byCode));
			CategoryGetManyRequestDto page = new CategoryGetManyRequestDto();
			// First page of at most ten rows with no filter; the same request object also feeds
			// the count and the chart.
			page.setPage(new PageDto(0, 10));
			CategoryGetManyResponseDto datas = readManyBusiness.process(page);
			System.out.printf("Page : %s%n  nombre : %s, total : %s%n", datas.getMessage(), datas.getCount(), datas.getTotal());
			datas.getDatas().forEach(dto -> print("  catégorie", dto));
			System.out.printf("Comptage : %s%n", countBusiness.process(page));
			System.out.println("Graphique (nombre par initiale) :");
			chartBusiness.process(page).getChart().getDataSets().forEach(dataSet -> System.out.printf("  %s : %s%n", dataSet.get("initiale"), dataSet.get("nombre")));
			return 0;
		} catch (BusinessInputValidationException exception) {
			System.out.printf("Requête refusée :%n%s%n", exception.getMessage());
			return 1;
		}
	}
	
	void print(String action,IdentifiableResponseDto response) {
		System.out.printf("%s : %s%n  identifiant : %s%n", action, response.getMessage(), response.getIdentifier());
	}
	
	void print(String action,CategoryDto dto) {
		System.out.printf("%s : %s %s %s%n", action, dto.getIdentifier(), dto.getCode(), dto.getName());
	}
}
